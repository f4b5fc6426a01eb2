/*
 * Builds a SOAP 1.1 WSDL Definitions object from a Contract and a Schema that has already been
 * built. generateWsdl checks the contract and names the definitions from the first config's
 * service domain. It then adds the schema and calls addPortType, addBinding and addService in that
 * order, because each binding needs a port type and each service port needs a binding. The three
 * builders read the same contract operations and apply the same naming rules, including the BPEL
 * branch set by ConfigProperties.inputFileType, so operation, input and output names match between
 * port type and binding. Each builder changes the same Definitions instance and returns it.
 */
package com.path.codegen.webservicegen.generators;

import com.path.codegen.common.lib.exception.GeneratorException;
import com.path.codegen.webservicegen.constants.GeneratorConstants;
import com.path.codegen.webservicegen.contract.Contract;
import com.path.codegen.webservicegen.contract.ContractCommon;
import com.path.codegen.webservicegen.contract.ContractOperation;
import com.path.codegen.webservicegen.contract.ContractOperationModifierClass;
import com.path.codegen.webservicegen.lib.api.Definitions;
import com.path.codegen.webservicegen.lib.api.Schema;
import com.path.codegen.webservicegen.util.ConfigProperties;
import com.predic8.wsdl.Binding;
import com.predic8.wsdl.BindingInput;
import com.predic8.wsdl.BindingOperation;
import com.predic8.wsdl.BindingOutput;
import com.predic8.wsdl.Fault;
import com.predic8.wsdl.Input;
import com.predic8.wsdl.Message;
import com.predic8.wsdl.Operation;
import com.predic8.wsdl.Output;
import com.predic8.wsdl.Part;
import com.predic8.wsdl.Port;
import com.predic8.wsdl.PortType;
import com.predic8.wsdl.Service;
import com.predic8.wsdl.soap11.SOAPBinding;
import com.predic8.wsdl.soap11.SOAPBody;
import com.predic8.xml.util.PrefixedName;

import java.util.ArrayList;
import java.util.List;

public class WSDLGenerator {

    /**
     * Throws GeneratorException when the contract has no operations, before anything is built.
     * addPortType depends on this check, because its fault step uses the operation created last in
     * its loop and that must not be null.
     */
    public Definitions generateWsdl(Contract contract, Schema schema) throws CloneNotSupportedException, GeneratorException {

        if(contract.getContractOperations().size() == 0 || contract.getContractOperations().isEmpty()){
            throw new GeneratorException("Make sure that operation and service name is similar to the linked excel sheet name");
        }
        // Only the first config entry supplies the domain, and an empty configs list makes get(0)
        // throw IndexOutOfBoundsException. For domain "CustomerMgmt", serviceDomain becomes
        // "customerMgmt" and both Definitions constructor arguments are "customerMgmtWs". The
        // definitions name becomes "CustomerMgmtWsBOImplService".
        String serviceDomain=contract.getConfigs().get(0).getServiceDomain();
        serviceDomain=ContractCommon.lowerCaseFirstChar(serviceDomain);
        String serviceName = serviceDomain + "WsBOImplService";
        serviceName=ContractCommon.upperCaseFirstChar(serviceName);
        Definitions wsDef = new Definitions(serviceDomain + "Ws", serviceDomain + "Ws");
        wsDef.setName(serviceName);
        
        wsDef.addSchema(schema);
        // Port types are created before the loop over getLocalPortTypes, and bindings before the
        // loop over getLocalBindings, so each loop sees what the step before it produced.
        wsDef = addPortType(wsDef, schema, contract);
        
        for(PortType p : wsDef.getLocalPortTypes()) {
            wsDef = addBinding(wsDef, p, contract);
        }
        
        for(Binding b : wsDef.getLocalBindings()) {
            wsDef = addService(wsDef, b, contract);
        }
        
        return wsDef;
    }

    //ADDING PORTTYPE
    private Definitions addPortType(Definitions defs, Schema schema, Contract contract) throws CloneNotSupportedException, GeneratorException {

        // The port type takes the contract's end point name, and addService builds its service and
        // port names from the same value.
        String portTypeName = contract.getEndPointName();

        String responseName = null;
        String operationName = null;

        PortType portType = defs.newPortType(portTypeName);

        Operation op = null;
        Input input = null;
        Output output = null;
        Fault fault = null;

        List<ContractOperation> contractOperations = contract.getContractOperations();
        List<Fault> faults = new ArrayList<>();
        for (ContractOperation co : contractOperations) {
            ContractOperationModifierClass comc = co.getModifierClasses().get(0);

            // Example: response name "GetCustResp" becomes "getCustResp", then "getCustResponse"
            // through replaceLast. This value is used only outside BPEL mode.
            responseName = ContractCommon.lowerCaseFirstChar(co.getOperationResposneName());
            responseName = ContractCommon.replaceLast(responseName, "Resp", "Response");

            operationName = ContractCommon.lowerCaseFirstChar(co.getOperationName());

            // Each contract operation gets its own port type operation. After the loop, op still
            // refers to the one created in the last iteration.
            op = portType.newOperation(operationName);
            /* FOR INPUT*/
            input = new Input();
            input.setParent(op);
            input.setDefinitions(defs);
            op.setInput(input);

            // In BPEL mode the input keeps the raw request name, but the message and element drop
            // every "Req" (String.replace removes each occurrence, not only a suffix).
            // "getCustReq" gives message "getCust" and element "tns:getCust".
            if (ConfigProperties.inputFileType.equals(GeneratorConstants.INPUT_FILE_BPEL)) {
                input.setName(co.getOperationRequestName());
                input.newMessage(co.getOperationRequestName().replace("Req", "")).newPart("parameters", "tns:" + co.getOperationRequestName().replace("Req", ""));
            } else {
                // Outside BPEL mode the input name, the message name and the element all use
                // operationName, so "GetCust" gives message "getCust" and element "tns:getCust".
                input.setName(operationName);
                input.newMessage(operationName).newPart("parameters", "tns:" + operationName);
            }

            //FOR OUTPUT
            output = new Output();
            output.setParent(op);
            output.setDefinitions(defs);
            op.setOutput(output);
            // In BPEL mode the message keeps the raw response name, but the element swaps its last
            // "Resp". "getCustResp" gives element "tns:getCustResponse".
            if(ConfigProperties.inputFileType.equals(GeneratorConstants.INPUT_FILE_BPEL)) {
                output.setName(co.getOperationResposneName());
                output.newMessage(co.getOperationResposneName()).newPart("parameters", "tns:" + ContractCommon.replaceLast(co.getOperationResposneName(), "Resp", "Response"));
            } else {
                // Outside BPEL mode the output name, the message name and the element all share
                // responseName, for example "getCustResponse".
                output.setName(responseName);
                output.newMessage(responseName).newPart("parameters", "tns:" + responseName);
            }

        }

        /* FOR FAULT WHEN EXCEPTION WILL RAISE*/
        fault = new Fault();
        // The single "Exception" fault is built once, after the loop, and set only on op, the last
        // operation created. Its part refers to the schema's "Exception" element object, not to a
        // "tns:" prefixed name.
        fault.setName("Exception");
        fault.setParent(op);
        fault.setDefinitions(defs);
        fault.newMessage("Exception").newPart("parameters", schema.getElement("Exception"));
        faults.add(fault);
        // The fault list holds exactly one entry and replaces the faults on that operation.
        op.setFaults(faults);

        return defs;
    }

    private Message returnMessage(Schema schema, String name) {
        Message message = new Message();
        message.setName(name);

        Part part = new Part();
        part.setName("parameters");

        PrefixedName prefixedName = new PrefixedName(null, null);
        prefixedName.setPrefix("tns");
        prefixedName.setLocalName(name);

        part.setElementPN(prefixedName);
        part.setParent(message);
        List<Part> parts = new ArrayList<>();
        parts.add(part);

        message.setParts(parts);
        message.setParent(schema);
        message.setDefinitions((Definitions) (Object) schema.getParent());

        return message;
    }

    //ADDING BINDING
    private Definitions addBinding(Definitions defs, PortType portType, Contract contract) throws GeneratorException {

        // The binding name comes from the end point implementation name, so "CustWsImpl" gives
        // "CustWsImplServiceSoapBinding". The binding is typed by the port type passed in.
        String bindingName = contract.getEndPointImplName()+"ServiceSoapBinding";
        String responseName = null;
        String operationName = null;
        Binding bind = defs.newBinding(bindingName);
        bind.setType(portType);

        // A SOAP 1.1 binding element is attached and tied back to this binding and to defs.
        SOAPBinding soapBinding = bind.newSOAP11Binding();
        soapBinding.setBinding(bind);
        soapBinding.setParent(bind);
        soapBinding.setDefinitions(defs);

        BindingOperation bo = null;
        BindingInput boInput = null;
        BindingOutput boOutput = null;
        List<ContractOperation> contractOperations = contract.getContractOperations();

        for (ContractOperation cono : contractOperations) {

            responseName = ContractCommon.lowerCaseFirstChar(cono.getOperationResposneName());
            responseName = ContractCommon.replaceLast(responseName, "Resp", "Response");

            operationName = ContractCommon.lowerCaseFirstChar(cono.getOperationName());
            // Binding operation names use the same lower-cased operationName as the port type
            // operations, which keeps each pair linked by name.
            bo = bind.newBindingOperation(operationName);

            bo.newSOAP11Operation();

            boInput = bo.newInput();
            // Input and output names follow the same BPEL rule as addPortType, so each binding
            // operation matches its port type operation by name. Change both places together.
            if (ConfigProperties.inputFileType.equals(GeneratorConstants.INPUT_FILE_BPEL)) {
                boInput.setName(cono.getOperationRequestName());
            } else {
                boInput.setName(operationName);
            }

            boOutput = bo.newOutput();
            if (ConfigProperties.inputFileType.equals(GeneratorConstants.INPUT_FILE_BPEL)) {
                boOutput.setName(cono.getOperationResposneName());
            } else {
                boOutput.setName(responseName);
            }

            // Each SOAP body gets its own new, empty part list and is tied to defs and to its
            // binding input or output.
            SOAPBody inputSoapBody = boInput.newSOAP11Body();
            inputSoapBody.setParts(new ArrayList<Part>());
            inputSoapBody.setDefinitions(defs);
            inputSoapBody.setParent(boInput);
            
            SOAPBody outputSoapBody = boOutput.newSOAP11Body();
            outputSoapBody.setParts(new ArrayList<Part>());
            outputSoapBody.setDefinitions(defs);
            outputSoapBody.setParent(boOutput);
        }

        return defs;
    }

    private Definitions addService(Definitions defs, Binding bind, Contract contract) {
       

        // Service and port names extend the end point name, so "CustWs" gives "CustWsImplService"
        // and "CustWsImplPort".
        String endPointName = contract.getEndPointName();
        String serviceName=endPointName+"ImplService";
        String portName = endPointName+"ImplPort";
        
        Service service = defs.newService(serviceName);
        Port port = new Port();
        port.setName(portName);
        port.setBinding(bind);
        
        // When the configured endpoint address is null or empty, a fixed local default is used
        // instead.
        String address = ConfigProperties.endpointAddress;
		if(address == null || address.length() == 0) {
		    address = "http://localhost:8080/";
		}
    	
		port.newSOAP11Address(address);
        port.setDefinitions(defs);
        port.setParent(service);

        // The service gets a new list holding only this port, which replaces any ports it had
        // before.
        List<Port> ports = new ArrayList<>();
        ports.add(port);
        service.setPorts(ports);

        return defs;
    }
}
