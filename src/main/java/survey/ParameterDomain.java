package survey;

/**
 * The "domain" of a ParameterDefinition; nothing reads its content.
 */
public class ParameterDomain {
}
