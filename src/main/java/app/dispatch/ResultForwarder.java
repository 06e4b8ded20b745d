/*
 * Adapts a Dispatcher to Resolver: resolve passes each request to the handler and returns whatever
 * it returns.
 */
package app.dispatch;

import app.callbacks.Dispatcher;
import app.requests.Request;
import app.requests.Resolver;

public final class ResultForwarder implements Resolver {
	public final Dispatcher handler;

	public ResultForwarder(Dispatcher handler) {
		this.handler = handler;
	}

	@Override
	public final Object resolve(Request type) {
		return handler.handle(type);
	}
}
