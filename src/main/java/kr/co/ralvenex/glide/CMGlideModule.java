package kr.co.ralvenex.glide;

import com.bumptech.glide.module.AppGlideModule;

/**
 * set up glide.
 */
public final class CMGlideModule extends AppGlideModule
{
}
