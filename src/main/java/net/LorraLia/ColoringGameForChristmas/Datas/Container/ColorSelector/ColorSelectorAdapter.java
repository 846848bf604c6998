/*
 * Backs the colour selector with MixColorList entries. addItem appends entries and refreshes the
 * view, and getView paints each cell's background with its entry's iColor. Row views are reused,
 * and the position doubles as the item id.
 */
package net.LorraLia.ColoringGameForChristmas.Datas.Container.ColorSelector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import net.LorraLia.ColoringGameForChristmas.Datas.Structure.MixColorList.MixColorList;
import net.LorraLia.ColoringGameForChristmas.R;

/**
 * 색 선택창 아답터: 각 칸에 그 색을 칠한다.
 */
public class ColorSelectorAdapter extends BaseAdapter
{
	private Context mContext;
	private ArrayList<MixColorList> mData = new ArrayList<MixColorList>();

	public ColorSelectorAdapter(Context context)
	{
		mContext = context;
	}

	/**
	 * Appends rather than replaces, so adding the same list twice shows each colour twice.
	 */
	public void addItem(ArrayList<MixColorList> list)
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
		// Passing false keeps the parent's layout params without attaching the view; the
		// AdapterView attaches it itself.
		if (convertView == null)
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_color_selector, parent, false);

		ImageView mIVcolor = (ImageView) convertView.findViewById(R.id.iv_color);
		// Set on every bind, because a recycled cell still carries the colour of the entry it last
		// showed.
		mIVcolor.setBackgroundColor(mData.get(position).iColor);
		return convertView;
	}
}
