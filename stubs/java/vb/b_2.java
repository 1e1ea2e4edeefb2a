// Stand-in for LINE SDK's internal OpenChat API call (b = createOpenChatRoom): only the members the dispatchers call.
package vb;

public interface b_2 {
    tb.a_2 b(zb.c_2 credentials);
}
