package kr.co.ralvenex.glide;

import p2.a_2;

/**
 * set up glide.
 */
public final class CMGlideModule extends a_2
{
}
