/*
 * Declaration order gives the ordinals Circular 0, Random 1 and None 2.
 */
package com.utils;

/**
 * How ShapeView turns each tile: towards the mask centre, at random, or not at all.
 */
public enum ArrangeMode {
    Circular, Random, None
}
