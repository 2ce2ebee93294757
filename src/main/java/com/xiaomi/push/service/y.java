/*
 * On a state change to binded it calls o.a and then o.b with the service; on unbind it calls o.a
 * with code 70000001 and a message.
 */
package com.xiaomi.push.service;

final class y implements al$b$a {

    final XMPushService a;

    y(XMPushService service) {
        this.a = service;
    }

    @Override
    public void a(al$c previous, al$c current, int code) {
        if (current == al$c.binded) {
            o.a(a);
            o.b(a);
        } else if (current == al$c.unbind) {
            o.a(a, 70000001, " the push is not connected.");
        }
    }

}
