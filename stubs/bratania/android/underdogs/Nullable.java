// Stand-in for the maker's annotation library, which no registry serves: a marker, no checks.
package bratania.android.underdogs;

public @interface Nullable {
}
