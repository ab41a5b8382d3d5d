/*
 * Declares an empty class with no fields or methods.
 */
package com.hw.sourceworld.activity;

public class CommonDetailActivity {
}
