/*
 * Stand-in for the application server's deployment configuration: the tool's configuration of one
 * application, which its root configuration beans belong to. Plain: it holds nothing here.
 */
package weblogic.deploy.api.spi;

public class WebLogicDeploymentConfiguration {
}
