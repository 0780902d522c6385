package app.listener;

/** Index change listener. */
public interface IndexListener
{
    public void onIndexChanged(int index);
}
