/*
 * Tracks two touch pointers by id and turns their movement into a rotation angle. onTouchEvent has
 * to see the whole gesture in order: ACTION_DOWN records the first pointer, ACTION_POINTER_DOWN
 * records the second and captures the baseline positions, and each ACTION_MOVE compares the
 * current line between the pointers with that baseline through angleBetween, then notifies the
 * listener. Lifting or cancelling pointers clears the ids, so moves are ignored until two pointers
 * are tracked again.
 */
package app.gesture;

import android.view.MotionEvent;

/** 
 * 회전
 * 1. ACTION_DOWN: 첫번째 터치
 * 2. ACTION_POINTER_DOWN: 두번째 터치
 * 3. ACTION_MOVE: 회전
 * 4. ACTION_POINTER_UP: 두번째 터치 해제
 * 5. ACTION_UP: 첫번째 터치 해제
 */
public class RotationEvent {

    public interface OnRotateListener {
        public void onRotate(RotationEvent detector);
    }

    /**
     * Degrees from -180 to 180, measured against the baseline captured at pointer-down rather than
     * the previous move, so it is a total turn and not a per-move step.
     */
    public float rotation;
    public int pointerId1 = MotionEvent.INVALID_POINTER_ID;
    public int pointerId2 = MotionEvent.INVALID_POINTER_ID;
    /**
     * Baseline positions of the two pointers, written only on ACTION_POINTER_DOWN and never
     * updated during moves.
     */
    public float x1, y1, x2, y2;
    public OnRotateListener listener;

    public RotationEvent(OnRotateListener listener) {
        this.listener = listener;
    }

    /**
     * Subtracts the direction of the second line (ce to cs) from the first (f to c) and folds the
     * result into -180..180; for example 170 minus -170 gives 340, which becomes -20, so crossing
     * the atan2 seam is not read as a large turn.
     */
    public final float angleBetween(float cx, float cy, float fx, float fy, float csx, float csy, float cex, float cey) {
        float angle1 = (float) Math.atan2(cy - fy, cx - fx);
        float angle2 = (float) Math.atan2(csy - cey, csx - cex);
        float angle = ((float) Math.toDegrees(angle1 - angle2)) % 360;
        if(angle < -180.f) {
            angle += 360.0f;
        }
        if(angle > 180.f) {
            angle -= 360.0f;
        }
        return angle;
    }

    public float getRotation() {
        return rotation;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pointerId1 = event.getPointerId(event.getActionIndex()); // 첫번째 포인터
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Each new non-primary pointer replaces pointerId2 and resets the baseline; if
                // either id no longer maps to a valid index, the second pointer is dropped and
                // moves stay ignored.
                pointerId2 = event.getPointerId(event.getActionIndex());
                {
                    int index1 = event.findPointerIndex(pointerId1);
                    int index2 = event.findPointerIndex(pointerId2);
                    int pointerCount = event.getPointerCount();
                    if(index1 < 0 || index1 >= pointerCount || index2 < 0 || index2 >= pointerCount) {
                        pointerId2 = MotionEvent.INVALID_POINTER_ID;
                        break;
                    }
                    x1 = event.getX(index1);
                    y1 = event.getY(index1);
                    x2 = event.getX(index2);
                    y2 = event.getY(index2);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if(pointerId1 != MotionEvent.INVALID_POINTER_ID && pointerId2 != MotionEvent.INVALID_POINTER_ID) {
                    int index1 = event.findPointerIndex(pointerId1);
                    int index2 = event.findPointerIndex(pointerId2);
                    int pointerCount = event.getPointerCount();
                    if(index1 < 0 || index1 >= pointerCount || index2 < 0 || index2 >= pointerCount) {
                        // Skips this move without changing rotation or calling the listener when a
                        // tracked pointer is missing from the event.
                        return true;
                    }
                    float x1New = event.getX(event.findPointerIndex(pointerId1));
                    float y1New = event.getY(event.findPointerIndex(pointerId1));
                    float x2New = event.getX(event.findPointerIndex(pointerId2));
                    float y2New = event.getY(event.findPointerIndex(pointerId2));
                    rotation = angleBetween(x2, y2, x1, y1, x2New, y2New, x1New, y1New);
                    if(listener != null) {
                        listener.onRotate(this);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                pointerId1 = MotionEvent.INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting the first pointer promotes the second to first; any lifted pointer
                // clears the second, so rotation pauses until another pointer comes down.
                if(event.getPointerId(event.getActionIndex()) == pointerId1) {
                    pointerId1 = pointerId2;
                }
                pointerId2 = MotionEvent.INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_CANCEL:
                pointerId1 = MotionEvent.INVALID_POINTER_ID;
                pointerId2 = MotionEvent.INVALID_POINTER_ID;
                break;
        }
        return true;
    }
}
