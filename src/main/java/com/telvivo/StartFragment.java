/*
 * Shows the start screen: a title in a custom font and three buttons. The start button reloads ads
 * and swaps in a new MakeShapeFragment, the more-apps button calls ShareUtils.showMoreApps, and
 * the rate button calls ShareUtils.rateApp. Views are bound in onViewCreated once the root view
 * and host activity are stored, and one onClick switch handles all three buttons.
 */
package com.telvivo;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdelin.shapecollage.R;
import com.valdelin.shapecollage.ShapeCollageActivity;
import com.utils.ScreenUtils;
import com.utils.ShareUtils;

public class StartFragment extends Fragment implements View.OnClickListener{

	ShapeCollageActivity activity;
	View rootView;
	View moreButtonLayout,startButtonInnerLayout,rateButtonInnerLayout;
	RelativeLayout moreAppsButton,rateButton;
	TextView titleTextView;
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.start_fragment, container, false);
	}
	
	/**
	 * Stores the root view and activity first, because setupViews looks up views through rootView
	 * and passes activity to ScreenUtils.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		rootView = view;
	    activity = (ShapeCollageActivity) getActivity();
		setupViews();
		
	}
	
	private View findViewInRoot(int id){
		return rootView.findViewById(id);
	}
	
	void setupViews(){
		ScreenUtils.setContext(activity);
		moreButtonLayout = findViewInRoot(R.id.more_btn_layout);
		rateButtonInnerLayout = findViewInRoot(R.id.rate_btn_inner_layout);
		startButtonInnerLayout = findViewInRoot(R.id.start_btn_inner_layout);
		titleTextView = (TextView)findViewInRoot(R.id.title_text_view);
		
		// Loads the title typeface from the app's assets; createFromAsset throws if the font file
		// isn't there.
		titleTextView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/BoldBronzyne.ttf"));
		

		moreAppsButton = (RelativeLayout)findViewInRoot(R.id.more_apps_btn);
		rateButton = (RelativeLayout)findViewInRoot(R.id.rate_btn);
		
		// The start listener is on the inner layout, while more apps and rate listen on their
		// outer button layouts.
		startButtonInnerLayout.setOnClickListener(this);
		moreAppsButton.setOnClickListener(this);
		rateButton.setOnClickListener(this);
		
		
	}

	

	

	
	

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.start_btn_inner_layout:
			activity.reloadAds();
			// A new MakeShapeFragment is created on every start tap, so the editor's fields begin
			// at their defaults each time.
			activity.showFragment(new MakeShapeFragment(), activity.getSupportFragmentManager().beginTransaction());
			break;
		case R.id.more_apps_btn:
		
			ShareUtils.showMoreApps(getActivity(),"Demo Studio");
			break;
		case R.id.rate_btn:
			ShareUtils.rateApp(activity);
			break;
		}
	}
	
	
	
}
