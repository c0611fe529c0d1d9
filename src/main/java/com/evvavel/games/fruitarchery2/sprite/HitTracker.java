/*
 * Declares an empty public class in the sprite package, with no fields or methods.
 */
package com.evvavel.games.fruitarchery2.sprite;

public class HitTracker {
}
