package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView용 아이템 간격처리 [항목간 간격 변경]
 *
 * spacing: 간격 넓이(px단위)
 * orientation: 목록 방향. RecyclerView.HORIZONTAL, RecyclerView.VERTICAL
 */
public class ListSpacingDecoration extends RecyclerView.ItemDecoration
{
    public int spacing;
    public int orientation;
    public boolean topEdge = true; // 상단부 간격 설정해주기 위한 boolean 값. true면 첫 항목 상단부 간격비워준다.

    public ListSpacingDecoration(int spacing, int orientation)
    {
        this.spacing = spacing;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        if(orientation == RecyclerView.VERTICAL)
        {
            outRect.bottom = spacing;
            outRect.right = spacing;
            outRect.top = spacing;
            if(parent.getChildAdapterPosition(view) == 0)
            {
                outRect.left = spacing;
            }
        }
        else
        {
            outRect.left = spacing;
            outRect.bottom = spacing;
            outRect.right = spacing;
            if(topEdge && parent.getChildAdapterPosition(view) == 0)
            {
                outRect.top = spacing;
            }
        }
    }
}
