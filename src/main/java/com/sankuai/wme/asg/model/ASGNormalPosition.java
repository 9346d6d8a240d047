package com.sankuai.wme.asg.model;

/**
 * Where a guide's normal arrow sits along the highlighted view: its left, centre or right.
 */
public enum ASGNormalPosition {
    ASGNormalPositionLeft,
    ASGNormalPositionCenter,
    ASGNormalPositionRight
}
