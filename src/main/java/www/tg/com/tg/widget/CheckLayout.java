/*
 * A RelativeLayout that implements Checkable and copies its checked state onto its direct
 * children: TextView text turns black or gray, and children of the imported ToggleButton type are
 * switched on or off to match. It intercepts every touch, so the layout handles touches as one
 * unit instead of its children.
 */
package www.tg.com.tg.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zcw.togglebutton.ToggleButton;

public class CheckLayout extends RelativeLayout implements Checkable
{
	/**
	 * 标示Layout是否为选中状态
	 */
	private boolean checked;
	
	public CheckLayout(Context context,AttributeSet attrs)
	{
		super(context, attrs);
		setChecked(checked);
		
	}

	@Override
	public boolean isChecked()
	{
		return checked;
	}

	@Override
	public void setChecked(boolean checked)
	{
		this.checked = checked;
		//遍历本Layout中各个组件：TextView按选中状态改变文字颜色，ToggleButton与Layout选中状态保持一致
		int count = getChildCount();
		// Only direct children are visited, so views nested inside a child group keep their own
		// colour and toggle state.
		for(int i = 0;i < count;i++)
		{
			View child = getChildAt(i);
			if(checked){
				if(child instanceof TextView)
				{
					((TextView)child).setTextColor(Color.BLACK);
				}else if(child instanceof ToggleButton){
					((ToggleButton)child).setToggleOn();
				}
			}else{
				if(child instanceof TextView)
				{
					((TextView)child).setTextColor(Color.GRAY);
				}else if(child instanceof ToggleButton){
					((ToggleButton)child).setToggleOff();
				}
			}
		}
	}

	@Override
	public void toggle()
	{
	}
	
	/**
	 * 拦截所有触摸事件，不交给子组件处理
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		// Returning true makes every gesture go to this layout's own onTouchEvent, so children
		// never get the press.
		return true;
	}
}
