/*
 * Common RecyclerView adapter base for the plug-in's lists; it adds no behavior.
 */
package com.dordavel.channel.plugin.android.base.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
