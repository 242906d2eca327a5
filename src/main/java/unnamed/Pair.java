/*
 * A short key with an optional value, left null by the one-argument constructor.
 */
package unnamed;

public final class Pair {

	public short key;
	public Object value;
	
	public Pair(short key) { this.key = key; }
	public Pair(short key, Object value) { this.key = key; this.value = value; }
}
