/*
 * Declares an empty package-private class with no members or behavior.
 */
package fm.huisheng.fig.common.view.contact;

class EmptyPlaceholder {

}
