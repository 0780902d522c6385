package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 그리드 레이아웃용 꾸미기
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration
{
    public int spanCount;
    public int spacing;
    public boolean includeEdge;

    /**
     * 생성자
     *
     * 사용법: addItemDecoration(new GridSpacingDecoration(3, 25, true));
     *
     * @param spanCount 가로 라인의 아이템 갯수(한 라인의 아이템 갯수)
     * @param spacing 아이템의 상하좌우 간격
     * @param includeEdge true=아이템 테두리에 각각 간격을 부여함 / false=아이템 사이에만 간격보여줌
     */
    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge)
    {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        if(includeEdge)
        {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if(position < spanCount)
                outRect.top = spacing;
            outRect.bottom = spacing;
        }
        else
        {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if(position >= spanCount)
                outRect.top = spacing;
        }
    }
}
