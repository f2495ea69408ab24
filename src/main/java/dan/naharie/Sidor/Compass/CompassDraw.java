/*
 * Custom view that draws a white circle and a red needle from its centre; update() recomputes the
 * needle angle through angleCalculator and triggers a redraw.
 */
package dan.naharie.Sidor.Compass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

public class CompassDraw extends View{
	double newAngle= 0;
	Point point = new Point();

	public CompassDraw(Context context) {
		super(context);
	}

	public CompassDraw(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CompassDraw(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    /**
     * Takes the full size offered by each measure spec, ignoring its mode, so the view fills
     * whatever space the parent gives.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int width = View.MeasureSpec.getSize(widthMeasureSpec);
      int height = View.MeasureSpec.getSize(heightMeasureSpec);      
      setMeasuredDimension(width, height);      
    }
	
	@Override
	protected void onDraw(Canvas canvas) {
		// The radius is a quarter of the shorter side: 480x800 gives r = 120.
		int w = this.getMeasuredWidth();
		int h = this.getMeasuredHeight();

		int r;
		if (w > h) {
			r = h / 4;
		} else {
			r = w / 4;
		}
		
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(5);
		paint.setColor(android.graphics.Color.WHITE);
		
		canvas.drawCircle(w / 2, h / 2, r, paint);
		paint.setColor(android.graphics.Color.RED);
		// The angle is measured clockwise from straight up: 0 puts the tip at (w/2, h/2 - r), and
		// 90 puts it at (w/2 + r, h/2).
		canvas.drawLine(w / 2, h / 2, (float) (w / 2  + r * Math.sin(Math.toRadians(newAngle))), (float) (h / 2 - r * Math.cos(Math.toRadians(newAngle))), paint);
	}

	
	
	double lat , lon;
	public static final double LATITUDE = Math.toRadians(31.777755);
	public static final double LONGITUDE = Math.toRadians(35.235010);

	public double update(float sensorXAngle,double _lat, double _lon) {
		// Only stores the coordinates; the drawing itself uses just newAngle.
		lat=_lat;lon=_lon;
		
		newAngle = angleCalculator.AngleCalculate(sensorXAngle,lat, lon);
		// invalidate() schedules onDraw, so the needle moves on the next frame rather than
		// immediately.
		invalidate();
		return newAngle;
	}
}
