/*
 * Per-body user data for JBox2D: a kind string plus hit flags set during contact handling.
 */
package com.evvavel.games.fruitarchery2.sprite;

public class BodyTag {
    private String tag;
    public boolean hitByArrow;
    public boolean hitTree;

    public String getTag() {
        return tag;
    }

    public void setTag(String _tag) {

        this.tag = _tag;

    }
}
