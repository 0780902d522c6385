package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView용 아이템 간격처리
 * VERTICAL일때는 각 항목 오른쪽과 첫 항목 왼쪽에만 간격을 준다.
 * 그 외에는 좌우와 아래, 그리고 첫 항목의 위에 간격을 준다.
 *
 * spacing: 간격 넓이(px단위)
 * orientation: 목록 방향. RecyclerView.HORIZONTAL, RecyclerView.VERTICAL
 */
public class EdgeSpacingDecoration extends RecyclerView.ItemDecoration
{
    public int spacing;
    public int orientation;
    public boolean topEdge = true; // true면 첫 항목 위쪽에 간격을 준다.

    public EdgeSpacingDecoration(int spacing, int orientation)
    {
        this.spacing = spacing;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        if(orientation == RecyclerView.VERTICAL)
        {
            outRect.right = spacing;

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
