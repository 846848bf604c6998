/*
 * Shows painting thumbnails in the picture selector from drawable ids, such as the ones PaintList
 * builds. addItem appends ids and refreshes the view, and getItem returns the id at that position.
 * The position is also the item id, matching the list position that PaintingActivity receives.
 */
package net.LorraLia.ColoringGameForChristmas.Datas.Container.PaintSelector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import net.LorraLia.ColoringGameForChristmas.R;

/**
 * 그림 선택창 아답터: 각 칸에 그림 (drawable id) 의 썸네일.
 */
public class PaintSelectorAdapter extends BaseAdapter
{
	private Context mContext;
	private ArrayList<Integer> mData = new ArrayList<Integer>();

	public PaintSelectorAdapter(Context context)
	{
		mContext = context;
	}

	public void addItem(ArrayList<Integer> list)
	{
		mData.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return mData.size();
	}

	@Override
	public Object getItem(int position)
	{
		return mData.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_paint_selector, parent, false);

		ImageView mIVpaint = (ImageView) convertView.findViewById(R.id.iv_paint);
		// Set on every bind so a recycled cell shows its new picture rather than the old one.
		mIVpaint.setImageResource(mData.get(position));
		return convertView;
	}
}
