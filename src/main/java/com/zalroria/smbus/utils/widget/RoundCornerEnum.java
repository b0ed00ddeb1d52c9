package com.zalroria.smbus.utils.widget;

/**
 * Which corners RoundedCornersTransformation rounds.
 */
public enum RoundCornerEnum {
    All
}
