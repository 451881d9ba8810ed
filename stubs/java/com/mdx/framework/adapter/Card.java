// Stand-in for the mdx framework's Card: only used as the element type of an unused list.
package com.mdx.framework.adapter;

public interface Card<T> {
}
