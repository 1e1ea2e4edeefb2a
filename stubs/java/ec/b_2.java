// Stand-in for LINE SDK's internal OpenChatCategory (b = its id): only the members the dispatchers call.
package ec;

public class b_2 {
    public int b;
}
