/*
 * Wraps a single PageProps object and adds a toString that embeds it.
 */
package com.vallanex.vm.bean.pexels;

public class Props {
    private PageProps pageProps;

    public void setPageProps(PageProps pageProps) {
        this.pageProps = pageProps;
    }

    public PageProps getPageProps() {
        return pageProps;
    }

    @Override
    public String toString() {
        // The concatenation calls pageProps.toString(), or prints null when pageProps is unset.
        return "Props{" +
                "pageProps=" + pageProps +
                '}';
    }
}
