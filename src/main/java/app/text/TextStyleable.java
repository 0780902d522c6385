package app.text;

/**
 * Object that can be styled.
 */
public interface TextStyleable
{
}
