/*
 * Runs CodeGen.GenerateCodeGenClientCode once, letting any exception it throws end the program.
 */
package quaravik;

import com.selmetor.codegen.CodeGen;

public class Main {

    public static void main(String[] args) throws Exception {

        CodeGen.GenerateCodeGenClientCode();
    }
}
