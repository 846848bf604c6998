/*
 * Lists cross-marketing apps, showing each app's name, a "+point" label and an icon downloaded
 * through ImageManager. Each row keeps its pending ImageRequest as the icon view's tag. When a
 * recycled row is bound again, that request is removed, the icon is blanked and a new request is
 * enqueued. On completion the tag is cleared and the bitmap is set. clearAll and addItem change
 * the list and refresh the view.
 */
package net.LorraLia.ColoringGameForChristmas.Datas.Container.Cross;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.LorraLia.ColoringGameForChristmas.Datas.ColorGameServer.Structure.Cross.CrossMarketing;
import net.LorraLia.ColoringGameForChristmas.R;
import net.LorraLia.ColoringGameForChristmas.Utils.Network.ImageManager;
import net.LorraLia.ColoringGameForChristmas.Utils.Network.ImageRequest;
import net.LorraLia.ColoringGameForChristmas.Utils.Network.NetworkRequest;
import net.LorraLia.ColoringGameForChristmas.Utils.PropertyManager.AppProperty;

/**
 * 크로스 마케팅 목록 아답터: 아이콘, 이름, 포인트.
 * Icons load from AppProperty's image path + image; a reused row drops its old request.
 */
public class CrossAdapter extends BaseAdapter
{
	private Context mContext;
	/**
	 * Public, so callers can read the item at a clicked position; editing it directly does not
	 * refresh the view.
	 */
	public ArrayList<CrossMarketing.Items> mData = new ArrayList<CrossMarketing.Items>();

	public CrossAdapter(Context context)
	{
		mContext = context;
	}

	public void addItem(ArrayList<CrossMarketing.Items> list)
	{
		mData.addAll(list);
		notifyDataSetChanged();
	}

	public void clearAll()
	{
		mData.clear();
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cross, parent, false);

		CrossMarketing.Items item = mData.get(position);
		final ImageView mIVicon = (ImageView) convertView.findViewById(R.id.iv_icon);
		TextView mTVname = (TextView) convertView.findViewById(R.id.tv_name);
		TextView mTVpoint = (TextView) convertView.findViewById(R.id.tv_point);

		mTVname.setText(item.name);
		// A point of 30 shows as "+30".
		mTVpoint.setText("+" + item.point);

		// 이전 아이콘 요청은 취소
		if (mIVicon.getTag() != null)
			ImageManager.getInstance().remove((ImageRequest) mIVicon.getTag());
		// Blanks the icon so a reused row does not show the previous app's icon while the new one
		// loads.
		mIVicon.setImageBitmap(null);

		// The icon URL is AppProperty's image request path followed by the item's image name.
		ImageRequest request = new ImageRequest(AppProperty.getInstance().getImageRequestPath() + item.image);
		request.setOnDownloadCompletedListener(new NetworkRequest.OnDownloadCompletedListener() {
			@Override
			public void onDownloadCompleted(int iResult, NetworkRequest request) {
				// Clearing the tag keeps a later bind from removing a request that has already
				// finished.
				mIVicon.setTag(null);
				mIVicon.setImageBitmap((Bitmap) request.getResult());
			}
		});
		// The tag is stored before enqueueing, so a rebind that happens before completion can
		// still find and drop this request.
		mIVicon.setTag(request);
		ImageManager.getInstance().enqueue(request);
		return convertView;
	}
}
