/*
 * An image view that scales its drawable to cover the padded area. When the image is relatively
 * taller than the area, it is aligned at the top, center or bottom. With a fill type set, the view
 * also sizes itself from the drawable's aspect ratio. The type comes from the fillType attribute
 * or setFillType, and NONE returns to FIT_CENTER. The image matrix is rebuilt whenever the type
 * changes or a frame is set.
 */
package com.quanebex.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.quanebex.app.R;

public class FillImageView extends AppCompatImageView
{
    /**
     * Declaration order matters: the attribute's integer is used as an index into values(), so 0
     * is NONE and 3 is FILL_BOTTOM.
     */
    public enum FillType
    {
        NONE,
        FILL_TOP,
        FILL_CENTER,
        FILL_BOTTOM
    }

    private FillType fillType = FillType.NONE;
    /**
     * One matrix is reused for every recompute.
     */
    private Matrix imageMatrix = new Matrix();

    public FillImageView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public FillImageView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        if (attrs != null)
        {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FillImageView, defStyleAttr, 0);
            if (typedArray != null)
            {
                // -1 marks an absent attribute; it and any out-of-range value are ignored, leaving
                // NONE.
                int index = typedArray.getInteger(R.styleable.FillImageView_fillType, -1);

                if (index >= 0 && index < FillType.values().length)
                    setFillType(FillType.values()[index]);
                typedArray.recycle();
            }
        }
    }

    private void updateImageMatrix()
    {
        final Drawable drawable = getDrawable();
        if (drawable != null)
        {
            final int drwWidth = drawable.getIntrinsicWidth();
            final int drwHeight = drawable.getIntrinsicHeight();

            int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();

            float scale = 1;
            float dx = 0;
            float dy = 0;

            // Compares aspect ratios by cross-multiplying instead of dividing. A relatively wider
            // drawable is scaled to the area's height and centered horizontally; example: 400x200
            // into 200x200 gives scale 1 and dx -100. Otherwise it is scaled to the width and
            // placed vertically by fill type.
            if (drwWidth * viewHeight > viewWidth * drwHeight)
            {
                scale = (float)viewHeight / drwHeight;
                dx = (viewWidth - drwWidth * scale) * .5f;
            }
            else
            {
                scale = (float)viewWidth / drwWidth;
                switch (fillType)
                {
                    case FILL_TOP:
                        // We keep the default 0 for this
                        break;

                    // Lines up the image bottom with the area bottom, so dy is zero or negative.
                    // Example: 100x300 into 200x200 gives scale 2 and dy 200 - 600 = -400.
                    case FILL_BOTTOM:
                        dy = viewHeight - drwHeight * scale;
                        break;

                    case NONE:
                        // fall through, should never happen

                    default:
                        // Centers the overflow; the same 100x300 into 200x200 case gives dy -200.
                        dy = (viewHeight - drwHeight * scale) * .5f;
                        break;
                }
            }

            imageMatrix.setScale(scale, scale);
            // Offsets are cast to int, which truncates toward zero, so -100.5 becomes -100.
            imageMatrix.postTranslate((int)dx, (int)dy);

            setImageMatrix(imageMatrix);
        }
    }

    public FillType getFillType()
    {
        return fillType;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // UNSPECIFIED counts as no hint and becomes 0 for that side.
        int widthSize = (widthMode != MeasureSpec.UNSPECIFIED) ? MeasureSpec.getSize(widthMeasureSpec) : 0;
        int heightSize = (heightMode != MeasureSpec.UNSPECIFIED) ? MeasureSpec.getSize(heightMeasureSpec) : 0;

        Drawable drawable = getDrawable();

        if (fillType != FillType.NONE && drawable != null)
        {
            float aspect = (float) drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight();

            // With only one side hinted, the other follows the aspect ratio, rounded up. For
            // aspect 1.5 and a height of 101 only, the width is ceil(151.5) = 152.
            if (widthSize == 0 && heightSize == 0)
            {
                //If no hints were given, we use the drawable's intrinsic width and height
                widthSize = drawable.getIntrinsicWidth();
                heightSize = drawable.getIntrinsicHeight();
            }
            else if (widthSize == 0)
            {
                //If no width was given, we calculate the width
                widthSize = (int) Math.ceil(heightSize * aspect);
            }
            else if (heightSize == 0)
            {
                //If no height was given, we calculate the height
                heightSize = (int) Math.ceil(widthSize / aspect);
            }
            else
            {
                // With both sides hinted, only an EXACTLY/AT_MOST mix is adjusted. The exact side
                // is kept, and the other side is derived from it and capped by its own hint.
                // Example: exact height 200, aspect 2 and width at most 300 give width min(400,
                // 300) = 300. Equal modes keep both hint sizes.
                if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY)
                {
                    //if complex hint is possible for width and our aspect ratio preserved height can fit into the hint, we use it
                    heightSize = View.resolveSize(drawable.getIntrinsicHeight(), heightMeasureSpec);
                    widthSize = View.resolveSize((int)Math.ceil(heightSize * aspect), widthMeasureSpec);
                }
                else if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST)
                {
                    //if complex hint is possible for height and our aspect ratio preserved width can fit into the hint, we use it
                    widthSize = View.resolveSize(drawable.getIntrinsicWidth(), widthMeasureSpec);
                    heightSize = View.resolveSize((int)Math.ceil(widthSize / aspect), heightMeasureSpec);
                }
            }

            // The ImageView max limits are applied last, after the aspect ratio was derived.
            heightSize = Math.min(heightSize, getMaxHeight());
            widthSize = Math.min(widthSize, getMaxWidth());
            setMeasuredDimension(widthSize, heightSize);
        }
        else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setFillType(FillType fillType)
    {
        this.fillType = fillType;

        // NONE drops the custom matrix and returns to the platform's FIT_CENTER scaling.
        if (fillType == FillType.NONE)
        {
            setImageMatrix(null);
            setScaleType(ScaleType.FIT_CENTER);
        }
        else
        {
            setScaleType(ScaleType.MATRIX);
            // Before layout the size may still be zero; setFrame recomputes the matrix once a
            // frame is assigned.
            updateImageMatrix();
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b)
    {
        // Runs on every frame assignment, so the matrix follows size changes; the superclass
        // result is returned unchanged.
        boolean changed = super.setFrame(l, t, r, b);

        if (fillType != FillType.NONE)
            updateImageMatrix();

        return changed;
    }
}
