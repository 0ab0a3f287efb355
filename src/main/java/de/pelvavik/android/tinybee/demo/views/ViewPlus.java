/*
 * Base View holding an int state set through setState; the shop and splash views override setState
 * and keep their own state field instead.
 */
package de.pelvavik.android.tinybee.demo.views;

import android.content.Context;
import android.view.View;

//-----------------------------------------------------------------------------------------------------------

public class ViewPlus extends View {

	private int state = 0;
	
	//-----------------------------------------------------------------------------------------------------

	public ViewPlus(Context context) {
		super(context);
	}
	
	//-----------------------------------------------------------------------------------------------------

	public void setState(int state) {
			
		this.state = state;	

	}
}
