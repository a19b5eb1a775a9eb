// Stand-in for Fragmentation 1.3.x FragmentAnimator: the stand-in plays no transition animations.
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {
}
