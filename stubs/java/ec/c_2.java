// Stand-in for LINE SDK's internal OpenChatParameters (b name, c description, d creator name, e category, a allow search): only the members the dispatchers call.
package ec;

public class c_2 {
    public boolean a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
}
