// Stand-in for kotlinx.coroutines' internal Symbol: a named marker object.
package b4;

public final class Symbol {
    public final String symbol;

    // the int is the compiler's default-arguments mask; unused
    public Symbol(String symbol, int mask) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
