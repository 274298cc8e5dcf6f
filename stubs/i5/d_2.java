// Stand-in for the task failure listener (OnFailureListener).
package i5;

public interface d_2
{
    void c(Exception e);
}
