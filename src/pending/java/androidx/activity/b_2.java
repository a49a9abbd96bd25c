/*
 * Copies four values from a BackEvent through a_2.a into immutable fields a to d, which toString
 * prints as touchX, touchY, progress and swipeEdge in a BackEventCompat string.
 */
package androidx.activity;

import android.window.BackEvent;

import util.TextUtil;

public final class b_2
{
	public final float a;
	public final float b;
	public final float c;
	public final int d;

	public b_2(BackEvent backEvent)
	{
		a_2 api = a_2.a;
		float touchX = api.d(backEvent);
		float touchY = api.e(backEvent);
		float progress = api.b(backEvent);
		int i = api.c(backEvent);
		this.a = touchX;
		this.b = touchY;
		this.c = progress;
		this.d = i;
	}

	public final String toString()
	{
		StringBuilder sb = new StringBuilder("BackEventCompat{touchX=");
		sb.append(this.a);
		sb.append(", touchY=");
		sb.append(this.b);
		sb.append(", progress=");
		sb.append(this.c);
		sb.append(", swipeEdge=");
		return TextUtil.appendIntChar(sb, this.d, '}');
	}
}
