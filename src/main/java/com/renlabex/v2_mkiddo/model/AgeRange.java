package com.renlabex.v2_mkiddo.model;

/**
 * The age_range object of a child (ChildInfo). The app reads none of its keys.
 */
public class AgeRange {
}
