/*
 * Stand-in for the game's native engine (the "SandBox" library): the record of what the Java
 * layer handed to it. The shadows in this package write each native call here, in order, as
 * "name(arg, arg, ...)", and answer the natives that return a value with the settable values
 * below. Runs and tests read the record; tests call reset() in @Before.
 */
package engine;

import java.util.ArrayList;
import java.util.List;

public final class EngineCalls
{
	private static final String DEFAULT_ORDER_PARAMETER =
			"{\"acnum\":\"A100\",\"credentials\":\"cred-1\",\"ggi\":\"54706\",\"clientID\":\"client-1\",\"dc\":\"chn\"}";

	private static final List<String> calls = new ArrayList<String>();

	/** What nativeGetOrderParameter answers: the engine's order parameters as JSON. */
	public static volatile String orderParameter = DEFAULT_ORDER_PARAMETER;

	/** What nativeCanRotateScreen answers. */
	public static volatile boolean canRotateScreen = true;

	private EngineCalls()
	{
	}

	public static void record(String name, Object... args)
	{
		StringBuilder sb = new StringBuilder(name).append('(');
		for (int i = 0; i < args.length; i++)
		{
			if (i > 0)
				sb.append(", ");
			sb.append(args[i]);
		}
		synchronized (calls)
		{
			calls.add(sb.append(')').toString());
		}
	}

	/** Every call received so far, in order. */
	public static List<String> all()
	{
		synchronized (calls)
		{
			return new ArrayList<String>(calls);
		}
	}

	/** The calls of one native, in order. */
	public static List<String> named(String name)
	{
		List<String> found = new ArrayList<String>();
		for (String call : all())
		{
			if (call.startsWith(name + "("))
				found.add(call);
		}
		return found;
	}

	public static void reset()
	{
		synchronized (calls)
		{
			calls.clear();
		}
		orderParameter = DEFAULT_ORDER_PARAMETER;
		canRotateScreen = true;
	}
}
