/*
 * Declares an empty class with no fields or methods.
 */
package com.renlabex.old.j_util;

public class SoundController
{
}
