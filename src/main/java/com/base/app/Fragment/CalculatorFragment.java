/*
 * A four-function calculator with percent. Button clicks append to a read-only text field under
 * input rules, and the result button evaluates that text as a string. onClick reads the current
 * text, and helpers decide from its last character and its last operator position whether a digit,
 * point or operator may be added. resultData first rewrites each "n%" as n/100. handleOperator
 * then reduces the string in passes for "/", "*", "+" and "-", replacing one "a op b" at a time
 * with its value. A "-" stays with the operand after it, so subtraction is done as addition of a
 * negative number.
 */
package com.base.app.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.app.R;
import com.base.tools.CalculatorTools;
import com.base.tools.UITools;

import java.math.BigDecimal;

public class CalculatorFragment extends Fragment implements View.OnClickListener {
	View view;
	LinearLayout m_layout;
	LinearLayout m_layout0, m_layout1, m_layout2, m_layout3, m_layout4, m_layout5, m_layout6, m_layout7, m_layout8,
			m_layout9;
	LinearLayout m_layoutDian, m_layoutAC, m_layoutChu, m_layoutCheng, m_layoutDet, m_layoutJian, m_layoutJia,
			m_layoutBaifen, m_layoutResult;
	EditText m_edit;
	TextView m_textResult;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_calulator, container, false);
		bindView();
		return view;
	}

	private void bindView() {
		m_layout = view.findViewById(R.id.calculator_layout);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Runs 300 ms later so that view has been laid out, because getWidth and getHeight
				// return 0 before layout. The scale from UITools.scaleCalculator is based on the
				// fragment's size minus 40dp each way and is applied equally to both axes. The
				// layout is made visible only once it has been scaled.
				float sacleCalculator = UITools.scaleCalculator(view.getWidth() - UITools.dp2px(40.0F),
						view.getHeight() - UITools.dp2px(40.0F));
				m_layout.setScaleX(sacleCalculator);
				m_layout.setScaleY(sacleCalculator);
				m_layout.setVisibility(View.VISIBLE);
			}
		}, 300);
		m_layout0 = view.findViewById(R.id.calculator_0_layout);
		m_layout1 = view.findViewById(R.id.calculator_1_layout);
		m_layout2 = view.findViewById(R.id.calculator_2_layout);
		m_layout3 = view.findViewById(R.id.calculator_3_layout);
		m_layout4 = view.findViewById(R.id.calculator_4_layout);
		m_layout5 = view.findViewById(R.id.calculator_5_layout);
		m_layout6 = view.findViewById(R.id.calculator_6_layout);
		m_layout7 = view.findViewById(R.id.calculator_7_layout);
		m_layout8 = view.findViewById(R.id.calculator_8_layout);
		m_layout9 = view.findViewById(R.id.calculator_9_layout);
		m_layoutDian = view.findViewById(R.id.calculator_dian_layout);
		m_layoutAC = view.findViewById(R.id.calculator_clear_all_layout);
		m_layoutChu = view.findViewById(R.id.calculator_chu_layout);
		m_layoutCheng = view.findViewById(R.id.calculator_cheng_layout);
		m_layoutDet = view.findViewById(R.id.calculator_det_layout);
		m_layoutJian = view.findViewById(R.id.calculator_jian_layout);
		m_layoutJia = view.findViewById(R.id.calculator_jia_layout);
		m_layoutBaifen = view.findViewById(R.id.calculator_baifen_layout);
		m_layoutResult = view.findViewById(R.id.calculator_result_layout);
		m_edit = view.findViewById(R.id.calculator_edit);
		m_textResult = view.findViewById(R.id.calculator_result_text);
		// The field is display only: it is disabled, not focusable and has no key listener. Its
		// text therefore changes only through onClick, and no keyboard can type into it.
		m_edit.setEnabled(false);
		m_edit.setFocusable(false);
		m_edit.setKeyListener(null);
		m_layout0.setOnClickListener(this);
		m_layout1.setOnClickListener(this);
		m_layout2.setOnClickListener(this);
		m_layout3.setOnClickListener(this);
		m_layout4.setOnClickListener(this);
		m_layout5.setOnClickListener(this);
		m_layout6.setOnClickListener(this);
		m_layout7.setOnClickListener(this);
		m_layout8.setOnClickListener(this);
		m_layout9.setOnClickListener(this);
		m_layoutAC.setOnClickListener(this);
		m_layoutChu.setOnClickListener(this);
		m_layoutCheng.setOnClickListener(this);
		m_layoutDet.setOnClickListener(this);
		m_layoutJian.setOnClickListener(this);
		m_layoutJia.setOnClickListener(this);
		m_layoutBaifen.setOnClickListener(this);
		m_layoutDian.setOnClickListener(this);
		m_layoutResult.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 是否第一个为0
	 */
	private boolean isLastZero(String str) {
		// True when the operand being typed is exactly "0": the last character is "0" and it is
		// either the whole text or sits right after an operator. For "12+0", 2 + 1 == 3 gives
		// true; for "10", -1 + 1 == 0 against 1 gives false.
		if (str.length() > 0) {
			if (str.substring(str.length() - 1).equals("0")) {
				if (str.length() > 1) {
					return getLastOperatorIndex(str) + 1 == str.lastIndexOf("0");
				} else {
					return true;
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * True only when the text ends with "%". Digits and points are refused after it.
	 */
	private boolean isLastBaifen(String str) {
		if (str.length() > 0) {
			if (str.substring(str.length() - 1).equals("%")) {
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * Appends a digit unless the text ends with "%". A lone "0" operand is replaced rather than
	 * followed, so "5+0" and then 3 gives "5+3", not "5+03".
	 */
	private void addCalculatorNum(String oldstr, int num) {
		if (!isLastBaifen(oldstr)) {
			if (!isLastZero(oldstr)) {
				m_edit.setText(oldstr + num);
			} else {
				m_edit.setText(oldstr.substring(0, oldstr.length() - 1) + num);
			}
			// Moves the cursor to the end; every setText in this class is followed by the same
			// step.
			m_edit.setSelection(m_edit.getText().length());
		}else {
			Toast.makeText(getContext(), String.format("非法输入\"%s\"", num), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * True when the current operand already has a point, meaning the last "." comes after the last
	 * operator. "1.5+2" gives 1 < 3, false, so "2." may follow. "%" is not counted as an operator
	 * here.
	 */
	private boolean isContinuousDian(String str) {
		int indexDian = str.lastIndexOf(".");
		if (indexDian == -1) {
			return false;
		}
		int indexOper = getLastOperatorIndex(str);
		if (indexOper < indexDian) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns the position of the last "+", "-", "/" or "*", or -1 when there is none; "%" is not
	 * counted. The input rules use it to find where the current operand begins, one place after
	 * this index.
	 */
	private int getLastOperatorIndex(String str) {
		int indexOper = str.lastIndexOf("+");
		int indexOper1 = str.lastIndexOf("-");
		if (indexOper < indexOper1) {
			indexOper = indexOper1;
		}
		int indexOper2 = str.lastIndexOf("/");
		if (indexOper < indexOper2) {
			indexOper = indexOper2;
		}
		int indexOper3 = str.lastIndexOf("*");
		if (indexOper < indexOper3) {
			indexOper = indexOper3;
		}
		return indexOper;
	}

	/**
	 * Refuses an operator when the text ends with one, and also on empty text, where -1 equals 0 -
	 * 1. An expression therefore cannot start with any operator, not even a minus sign. "%" also
	 * comes through here, so "5+%" is refused, but "5%" followed by "+" is allowed because "%" is
	 * not an operator to getLastOperatorIndex.
	 */
	private void addCalculatorOperator(String str, String strOper) {
		if (getLastOperatorIndex(str) == str.length() - 1) {
			Toast.makeText(getContext(), String.format("非法输入\"%s\"", strOper), Toast.LENGTH_SHORT).show();
		} else {
			m_edit.setText(str + strOper);
			m_edit.setSelection(m_edit.getText().length());
		}
	}

	@Override
	public void onClick(View v) {
		// Read once before the switch; each case builds the new text from this snapshot.
		String str = m_edit.getText().toString();
		switch (v.getId()) {
		case R.id.calculator_0_layout:
			// Follows the same rules as addCalculatorNum, except that a zero typed after a lone
			// "0" operand is silently dropped.
			if (!isLastBaifen(str)) {
				if (!isLastZero(str)) {
					m_edit.setText(str + "0");
					m_edit.setSelection(m_edit.getText().length());
				}
			}else {
				Toast.makeText(getContext(), String.format("非法输入\"%s\"", "0"), Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.calculator_1_layout:
			addCalculatorNum(str, 1);
			break;
		case R.id.calculator_2_layout:
			addCalculatorNum(str, 2);
			break;
		case R.id.calculator_3_layout:
			addCalculatorNum(str, 3);
			break;
		case R.id.calculator_4_layout:
			addCalculatorNum(str, 4);
			break;
		case R.id.calculator_5_layout:
			addCalculatorNum(str, 5);
			break;
		case R.id.calculator_6_layout:
			addCalculatorNum(str, 6);
			break;
		case R.id.calculator_7_layout:
			addCalculatorNum(str, 7);
			break;
		case R.id.calculator_8_layout:
			addCalculatorNum(str, 8);
			break;
		case R.id.calculator_9_layout:
			addCalculatorNum(str, 9);
			break;
		case R.id.calculator_dian_layout:
			// Rejects a second point within the same operand, and a point right after "%".
			if (!isContinuousDian(str) && !isLastBaifen(str)) {
				// "0." only where no operand has begun: empty text, or just after an operator.
				if (getLastOperatorIndex(str) < str.length() - 1) {
					m_edit.setText(str + ".");
				}else {
					m_edit.setText(str + "0.");
				}
				m_edit.setSelection(m_edit.getText().length());
			} else {
				Toast.makeText(getContext(), "非法输入\".\"", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.calculator_clear_all_layout:
			m_edit.setText("");
			m_textResult.setText("");
			m_edit.setSelection(m_edit.getText().length());
			break;
		case R.id.calculator_chu_layout:
			addCalculatorOperator(str, "/");
			break;
		case R.id.calculator_cheng_layout:
			addCalculatorOperator(str, "*");
			break;
		case R.id.calculator_det_layout:
			// Backspace: removes the last character, whatever it is, and does nothing on empty
			// text.
			if (str.length() > 0) {
				m_edit.setText(str.substring(0, str.length() - 1));
				m_edit.setSelection(m_edit.getText().length());
			}
			break;
		case R.id.calculator_jian_layout:
			addCalculatorOperator(str, "-");
			break;
		case R.id.calculator_jia_layout:
			addCalculatorOperator(str, "+");
			break;
		case R.id.calculator_baifen_layout:
			// A second "%" in a row is refused here; otherwise the operator rule decides.
			if (!isLastBaifen(str)) {
				addCalculatorOperator(str, "%");
			} else {
				Toast.makeText(getContext(), "非法输入\"%\"", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.calculator_result_layout:
			// Any ArithmeticException raised during evaluation clears the shown result and is
			// reported in a toast instead of ending the app.
			try {
				resultData(str);
			} catch (ArithmeticException e) {
				m_textResult.setText("");
				Toast.makeText(getContext(), "除数不能为0", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	private void resultData(String strParams) {
		// Empty text only shows a toast and leaves the previous result in place.
		if (strParams.length() > 0) {
			if (getLastOperatorIndex(strParams) == strParams.length() - 1) {
				//最后一位是操作符，去掉
				strParams = strParams.substring(0, strParams.length() - 1);
			}
			// Each loop turns the last "n%" into n/100 in place until none is left. "200+50%"
			// becomes "200+0.5", and "50%*2" becomes "0.5*2". A "%" cannot sit at index 0, because
			// addCalculatorOperator refuses it on empty text.
			while (strParams.lastIndexOf("%") > 0) {
				int indexBaifen = strParams.lastIndexOf("%");
				String str = strParams.substring(0, indexBaifen);
				// -1 when there is no operator, so the number starts at index 0
				int indexOperBaifen = getLastOperatorIndex(str);
				double dmul = Double.parseDouble(str.substring(indexOperBaifen + 1, str.length())) / 100;
				if (indexBaifen + 1 == strParams.length()) {
					// toPlainString writes 0.0001 as "0.00010", whereas Double.toString would give
					// "1.0E-4", whose "-" the later passes would read as a subtraction.
					strParams = strParams.substring(0, indexOperBaifen + 1) + BigDecimal.valueOf(dmul).toPlainString();
				} else {
					strParams = strParams.substring(0, indexOperBaifen + 1) + BigDecimal.valueOf(dmul).toPlainString() + strParams.substring(indexBaifen + 1);
				}
			}
			String str1 = "", str2 = "";
			str1 = strParams;
			// The pass order fixes precedence. Each pass reduces every occurrence of its operator,
			// right to left, except "/", which goes left to right so "8/4/2" is 1.
			str2 = handleOperator(str1, "/");
			Log.v("xx1", str2);
			str1 = str2;
			str2 = handleOperator(str1, "*");
			Log.v("xx2", str2);
			str1 = str2;
			str2 = handleOperator(str1, "+");
			Log.v("xx3", str2);
			str1 = str2;
			str2 = handleOperator(str1, "-");
			Log.v("xx4", str2);
			// Shows whatever text is left after the last pass. Values are written back through
			// BigDecimal.valueOf of a double, so "5-3+4" shows "6.0".
			m_textResult.setText(str2);
		} else {
			Toast.makeText(getContext(), "请输入", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Reduces one operator kind: it finds an occurrence, takes the operand text on each side,
	 * computes the value with CalculatorTools and splices it back, and repeats while the operator
	 * still appears past index 0. A "-" at index 0 is the sign of a negative result, so "-13.0" is
	 * left as it is.
	 */
	private String handleOperator(String str, String oper) {
		while (str.lastIndexOf(oper) > 0) {
			int indexoperator = oper.equals("/") ? str.indexOf(oper) : str.lastIndexOf(oper);
			// indexbefore is the position just before the left operand, or -1 when that operand
			// starts the text. indexlast is the position just past the right operand.
			int indexbefore = getBeForIndexByIndex(str, indexoperator);
			int indexlast = getLastIndexByIndex(str, indexoperator);
			if (indexbefore >= -1 && indexlast > -1) {
				String strbefor = str.substring(indexbefore + 1, indexoperator),
						strlast = str.substring(indexoperator + 1, indexlast);
				// An empty operand stops this pass and returns the text as it stands, instead of
				// handing an empty string to Double.parseDouble.
				if (TextUtils.isEmpty(strbefor) || TextUtils.isEmpty(strlast)) {
					Log.v("计算异常", "strBefor: " + strbefor + "\t strLast: " + strlast);
					break;
				}
				double dbefore = Double.parseDouble(strbefor), dlast = Double.parseDouble(strlast), dresult = 0d;
				if (oper.equals("+")) {
					dresult = CalculatorTools.add(dbefore, dlast);
				} else if (oper.equals("-")) {
					dresult = CalculatorTools.sub(dbefore, dlast);
				} else if (oper.equals("*")) {
					dresult = CalculatorTools.mul(dbefore, dlast);
				} else if (oper.equals("/")) {
					dresult = CalculatorTools.div(dbefore, dlast);
				}
				// ischar stays true when the left operand starts the text or follows a real
				// operator. It turns false only when getBeForIndexByIndex stepped back past a
				// minus, which leaves indexbefore on the digit before that minus.
				boolean ischar = true;
				if(indexbefore > -1) {
					String havestr = str.substring(indexbefore, indexbefore + 1);
					if (!havestr.equals("+") && !havestr.equals("-") && !havestr.equals("*") && !havestr.equals("/")) {
						ischar = false;
					}
				}
				// When the left operand started at a "-", the character before it is a digit.
				// A result that is not negative then needs a "+" put back, so "5-3+4" becomes "5+"
				// followed by the sum of -3 and 4, and "5-3+3" becomes "5+0.0".
				if (dresult >= 0 && !ischar) {
					str = str.substring(0, indexbefore + 1) + "+" + BigDecimal.valueOf(dresult).toPlainString() + str.substring(indexlast);
				} else {
					// A negative result already carries its "-", which then serves as the
					// operator. In "2-5*3", -5 times 3 gives "2-15.0", and the "-" pass then
					// yields "-13.0".
					str = str.substring(0, indexbefore + 1) + BigDecimal.valueOf(dresult).toPlainString() + str.substring(indexlast);
				}
			} else {
				break;
			}
		}
		return str;
	}

	/**
	 * Finds the end of the right operand: the nearest "+", "-", "/" or "*" more than one place
	 * after index, or else the text length. An operator directly after index is skipped, so a sign
	 * there stays in the right operand. In "2*3-5" with index 1, the "-" at 3 is chosen and the
	 * right operand is "3".
	 */
	private int getLastIndexByIndex(String str, int index) {
		int indexlast = str.length();
		int indexlast0 = str.indexOf("+", index + 1), indexlast1 = str.indexOf("-", index + 1),
				indexlast2 = str.indexOf("/", index + 1), indexlast3 = str.indexOf("*", index + 1);
		if (indexlast > indexlast0 && indexlast0 > index + 1) {
			indexlast = indexlast0;
		}
		if (indexlast > indexlast1 && indexlast1 > index + 1) {
			indexlast = indexlast1;
		}
		if (indexlast > indexlast2 && indexlast2 > index + 1) {
			indexlast = indexlast2;
		}
		if (indexlast > indexlast3 && indexlast3 > index + 1) {
			indexlast = indexlast3;
		}
		return indexlast;
	}

	/**
	 * Finds the position just before the left operand: the greatest of the last "+", "/" or "*"
	 * before index and one less than the last "-", or -1 when there is none. In "2-5*3" at index
	 * 3, the "-" at 1 gives 0, so the left operand is "-5". In "12*3+4" at index 4, the "*" gives
	 * 2, so the left operand is "3".
	 */
	private int getBeForIndexByIndex(String str, int index) {
		int indexbefore = index;
		String strbefore = str.substring(0, index);
		int indexbefore0 = strbefore.lastIndexOf("+");
		int indexbefore1 = strbefore.lastIndexOf("-");
		int indexbefore2 = strbefore.lastIndexOf("/");
		int indexbefore3 = strbefore.lastIndexOf("*");
		if (indexbefore > indexbefore0) {
			indexbefore = indexbefore0;
		} else {
			indexbefore = -1;
		}
		// a minus sign is kept as part of the operand, so stop one position before it
		indexbefore = indexbefore < indexbefore1 ? indexbefore1 - 1 : indexbefore;
		indexbefore = indexbefore < indexbefore2 ? indexbefore2 : indexbefore;
		indexbefore = indexbefore < indexbefore3 ? indexbefore3 : indexbefore;
		return indexbefore;
	}
}
