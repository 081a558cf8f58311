/*
 * Declares an empty package-private class with no members.
 */
package com.sina.news.article.util;

class ArticleTextUtils$1 {}
