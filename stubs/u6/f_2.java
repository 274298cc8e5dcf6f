// Stands in for the update service's success listener.
package u6;

public interface f_2
{
    void a(Object result);
}
