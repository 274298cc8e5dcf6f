// Stand-in for the task success listener (OnSuccessListener<PendingDynamicLinkData>).
package i5;

public interface e_2
{
    void onSuccess(v7.b_2 result);
}
