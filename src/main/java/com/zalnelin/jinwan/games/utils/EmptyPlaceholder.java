/*
 * Declares an empty public class with no fields or methods.
 */
package com.zalnelin.jinwan.games.utils;

public class EmptyPlaceholder
{
}
