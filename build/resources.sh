# Makes R.java and the resource package with aapt, and puts each AAR's classes on the class path.
set -e
mkdir -p target/generated-sources/r target/classes target/test-classes
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/app.ap_
for scope in main test; do
    out=target/classes; [ "$scope" = test ] && out=target/test-classes
    for aar in target/aar/$scope/*.aar; do
        [ -e "$aar" ] || continue
        unzip -p "$aar" classes.jar > "${aar%.aar}.jar"
        unzip -qo "${aar%.aar}.jar" -d "$out"
    done
done
