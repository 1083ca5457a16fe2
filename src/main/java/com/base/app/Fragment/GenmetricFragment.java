/*
 * Builds a scrolling list of geometric shapes from the GeometricBean records that SQLiteManager
 * returns, with one inflated row per record. Tapping a row opens CaculationActivity with that
 * shape's name as the "name" extra. The rows are built in onCreateView, so each newly created view
 * reads the data again.
 */
package com.base.app.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.app.R;
import com.base.app.activity.CaculationActivity;
import com.base.app.bean.GeometricBean;
import com.base.tools.SQLiteManager;
import com.base.tools.UITools;

import java.util.List;

public class GenmetricFragment extends Fragment {
	LinearLayout m_layoutScroll;
	View view;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_genmetric, container, false);
		bindView();
		return view;
	}

	@SuppressLint("ResourceAsColor")
	private void bindView() {
		m_layoutScroll = view.findViewById(R.id.genmetric_scroll);
		List<GeometricBean> beans = SQLiteManager.getGeometricDataListAll();
		for (int i = 0; i < beans.size(); i++) {
			GeometricBean bean = beans.get(i);
			// With a null parent, the item root's layout_ attributes are not applied; the row
			// takes m_layoutScroll's default layout params when it is added.
			View item = View.inflate(getContext(), R.layout.list_item_geometric, null);
			ImageView imageIcon = item.findViewById(R.id.list_item_geometric_icon);
			// bean.getBtnIcon, and bean.getBtnBgColor with the "color" type, are passed to
			// UITools.getRes to obtain the resource ids used here.
			imageIcon.setImageResource(UITools.getRes(getActivity(), bean.getBtnIcon()));
			LinearLayout layout = item.findViewById(R.id.list_item_geometric_bg);
			layout.setBackgroundColor(getResources().getColor(
					UITools.getRes(getActivity(), "color", bean.getBtnBgColor())));
			// bean is a fresh local on each pass of the loop, so each listener sends the name of
			// its own row.
			layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getContext(), CaculationActivity.class);
					intent.putExtra("name", bean.getName());
					startActivity(intent);
				}
			});

			TextView textView = item.findViewById(R.id.list_item_geometric_name_text);
			textView.setText(bean.getName());
			m_layoutScroll.addView(item);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
