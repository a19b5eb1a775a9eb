// Stand-in for Fragmentation 1.3.x DefaultHorizontalAnimator (no animation is played).
package me.yokeyword.fragmentation.anim;

public class DefaultHorizontalAnimator extends FragmentAnimator {
}
