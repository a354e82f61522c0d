package com.xujiaji.happybubble;

/**
 * Stand-in for HappyBubble's Auto, written from the app's calls: how a BubbleDialog picks its
 * side itself. UP_AND_DOWN: above or below the clicked view, wherever there is more room.
 */
public enum Auto {
    UP_AND_DOWN
}
