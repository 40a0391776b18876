/*
 * An empty package-private class with no members or behaviour.
 */
package fm.huisheng.fig.activity;

class EmptyStub {
}
