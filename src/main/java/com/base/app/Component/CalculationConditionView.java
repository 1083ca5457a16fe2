/*
 * A labelled number-entry row: a LinearLayout that inflates item_calculation_condition into itself
 * and keeps references to the name text and the edit field. Callers set the label with setName,
 * read the typed value with getCondition and empty the field with clearEdit.
 */
package com.base.app.Component;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.app.R;

public class CalculationConditionView extends LinearLayout {
	View m_layout;
	TextView m_textName;
	EditText m_edit;

	public CalculationConditionView(Context context) {
		super(context);
		init();
	}

	public CalculationConditionView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CalculationConditionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public CalculationConditionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		return super.onCreateDrawableState(extraSpace);
	}

	void init() {
		// Every constructor calls init. Because this view is the root and the layout is attached
		// to it, inflate returns this view, so m_layout is the view itself.
		m_layout = LayoutInflater.from(getContext()).inflate(R.layout.item_calculation_condition, this);
		bindView();
	}

	private void bindView() {
		m_textName = m_layout.findViewById(R.id.item_calculation_condition_name_text);
		m_edit = m_layout.findViewById(R.id.item_calculation_condition_edit);
	}

	public void setName(String strName) {
		m_textName.setText(strName);
	}

	/**
	 * Parses the field as a double. Empty or non-numeric text throws NumberFormatException to the
	 * caller.
	 */
	public double getCondition() {
		return Double.parseDouble(m_edit.getText().toString());
	}

	public void clearEdit() {
		m_edit.setText("");
		m_edit.setSelection(m_edit.getText().length());
	}
}
